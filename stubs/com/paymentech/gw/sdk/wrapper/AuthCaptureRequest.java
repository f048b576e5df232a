package com.paymentech.gw.sdk.wrapper;

import com.paymentech.gw.sdk.request.*;

	/**
	 * Stand-in for Paymentech's gateway SDK: an authorization and capture request.
	 */
	public class AuthCaptureRequest
	{
		private Request request;
		
		public AuthCaptureRequest(Merchant merchant, Terminal terminal, BIN bin, Order order, PaymentInfo paymentInfo, AVS avs,
						Object unused, String comment)
		{
			request = new Request("authorize and capture", merchant, terminal, bin, order, paymentInfo, avs, null, comment);
		}
		
		public Request getRequest()
		{
			return (request);
		}
	}
