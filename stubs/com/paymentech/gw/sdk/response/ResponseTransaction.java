package com.paymentech.gw.sdk.response;

	/**
	 * Stand-in for Paymentech's gateway SDK: the gateway's answer to a request.
	 */
	public class ResponseTransaction
	{
		public final String responseCode;
		public final String message;
		public final String authCode;
		public final String refCode;
		public final String avsResponse;
		
		public ResponseTransaction(String responseCode, String message, String authCode, String refCode, String avsResponse)
		{
			this.responseCode = responseCode;
			this.message = message;
			this.authCode = authCode;
			this.refCode = refCode;
			this.avsResponse = avsResponse;
		}
		
		/**
		 * The whole answer, as the gateway's remarks.
		 */
		public String toString()
		{
			return ("responseCode=" + responseCode + " message=" + message + " authCode=" + authCode
				+ " refCode=" + refCode + " avsResponse=" + avsResponse);
		}
	}
