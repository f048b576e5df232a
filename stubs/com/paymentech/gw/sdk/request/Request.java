package com.paymentech.gw.sdk.request;

	/**
	 * Stand-in for Paymentech's gateway SDK: a request of one kind (authorize, authorize and
	 * capture, capture, refund) with its parts, as a wrapper's getRequest() gives it.
	 */
	public class Request
	{
		public final String kind;
		public final Merchant merchant;
		public final Terminal terminal;
		public final BIN bin;
		public final Order order;
		public final PaymentInfo paymentInfo;
		public final AVS avs;
		public final String refCode;
		public final String comment;
		
		public Request(String kind, Merchant merchant, Terminal terminal, BIN bin, Order order,
						PaymentInfo paymentInfo, AVS avs, String refCode, String comment)
		{
			this.kind = kind;
			this.merchant = merchant;
			this.terminal = terminal;
			this.bin = bin;
			this.order = order;
			this.paymentInfo = paymentInfo;
			this.avs = avs;
			this.refCode = refCode;
			this.comment = comment;
		}
	}
