package com.paymentech.gw.sdk.request;

	/**
	 * Stand-in for Paymentech's gateway SDK: the address to verify with a request.
	 */
	public class AVS
	{
		public final String name;
		public final String street;
		public final String street2;
		public final String city;
		public final String zip;
		
		private AVS(String name, String street, String street2, String city, String zip)
		{
			this.name = name;
			this.street = street;
			this.street2 = street2;
			this.city = city;
			this.zip = zip;
		}
		
		public static AVS getInstance(String name, String street, String street2, String city, String zip)
		{
			return (new AVS(name, street, street2, city, zip));
		}
	}
