package com.paymentech.gw.sdk.wrapper;

import com.paymentech.gw.sdk.request.*;

	/**
	 * Stand-in for Paymentech's gateway SDK: a refund request.
	 */
	public class RefundRequest
	{
		private Request request;
		
		public RefundRequest(Merchant merchant, Terminal terminal, BIN bin, Order order, PaymentInfo paymentInfo, String comment)
		{
			request = new Request("refund", merchant, terminal, bin, order, paymentInfo, null, null, comment);
		}
		
		public Request getRequest()
		{
			return (request);
		}
	}
