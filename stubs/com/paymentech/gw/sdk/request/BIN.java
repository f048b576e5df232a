package com.paymentech.gw.sdk.request;

	/**
	 * Stand-in for Paymentech's gateway SDK: the bank identification number of a request.
	 */
	public class BIN
	{
		public final String bankIN;
		
		private BIN(String bankIN)
		{
			this.bankIN = bankIN;
		}
		
		public static BIN getInstance(String bankIN)
		{
			return (new BIN(bankIN));
		}
	}
