package com.paymentech.gw.sdk.request;

	/**
	 * Stand-in for Paymentech's gateway SDK: the order number and amount of a request.
	 */
	public class Order
	{
		public final String orderNumber;
		public final String amount;
		
		private Order(String orderNumber, String amount)
		{
			this.orderNumber = orderNumber;
			this.amount = amount;
		}
		
		public static Order getInstance(String orderNumber, String amount)
		{
			return (new Order(orderNumber, amount));
		}
	}
