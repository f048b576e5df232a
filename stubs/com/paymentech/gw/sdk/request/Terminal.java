package com.paymentech.gw.sdk.request;

	/**
	 * Stand-in for Paymentech's gateway SDK: the terminal of a request.
	 */
	public class Terminal
	{
		public final String name;
		public final String terminalID;
		
		private Terminal(String name, String terminalID)
		{
			this.name = name;
			this.terminalID = terminalID;
		}
		
		public static Terminal getInstance(String name, String terminalID)
		{
			return (new Terminal(name, terminalID));
		}
	}
