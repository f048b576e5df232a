package com.paymentech.gw.sdk.wrapper;

import com.paymentech.gw.sdk.request.*;

	/**
	 * Stand-in for Paymentech's gateway SDK: a capture of an earlier authorization, by its reference code.
	 */
	public class CaptureRequest
	{
		private Request request;
		
		public CaptureRequest(Merchant merchant, Terminal terminal, BIN bin, Order order, PaymentInfo paymentInfo, String refCode,
						String comment)
		{
			request = new Request("capture", merchant, terminal, bin, order, paymentInfo, null, refCode, comment);
		}
		
		public Request getRequest()
		{
			return (request);
		}
	}
