package com.paymentech.gw.sdk.request;

	/**
	 * Stand-in for Paymentech's gateway SDK: the merchant of a request.
	 */
	public class Merchant
	{
		public final String merchantID;
		
		private Merchant(String merchantID)
		{
			this.merchantID = merchantID;
		}
		
		public static Merchant getInstance(String merchantID)
		{
			return (new Merchant(merchantID));
		}
	}
