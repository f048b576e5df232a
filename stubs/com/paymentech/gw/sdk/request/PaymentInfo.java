package com.paymentech.gw.sdk.request;

	/**
	 * Stand-in for Paymentech's gateway SDK: the card of a request.
	 */
	public class PaymentInfo
	{
		public final String acct;
		public final String expDate;
		
		private PaymentInfo(String acct, String expDate)
		{
			this.acct = acct;
			this.expDate = expDate;
		}
		
		public static PaymentInfo getInstance(String acct, String expDate)
		{
			return (new PaymentInfo(acct, expDate));
		}
	}
