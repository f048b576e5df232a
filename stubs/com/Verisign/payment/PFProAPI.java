package com.Verisign.payment;

import cards.CardGateway;
import java.util.Hashtable;

	/**
	 * Stand-in for VeriSign's Payflow Pro client and its gateway in one, in-process: it opens
	 * no connection, and answers a "KEY=value&..." list as the Payflow test server does. A
	 * "KEY[length]=value" pair takes the next length characters as the value, '&' included.
	 */
	public class PFProAPI
	{
		/** Contexts created and not yet destroyed, in this process. */
		public static int openContexts;
		
		public void SetCertPath(String certPath)
		{
		}
		
		public void CreateContext(String hostName, Integer hostPort, Integer timeOut, String proxyAddress,
								Integer proxyPort, String proxyLogon, String proxyPassword)
		{
			openContexts++;
		}
		
		public void DestroyContext()
		{
			openContexts--;
		}
		
		public String SubmitTransaction(String paramList)
		{
			Hashtable params = new Hashtable();
			int start = 0;
			
			while(start < paramList.length())
			{
				int equalPos = paramList.indexOf('=', start);
				int andPos = paramList.indexOf('&', start);
				if(equalPos == -1 || (andPos != -1 && andPos < equalPos))
					return ("RESULT=7&RESPMSG=Field format error");
				
				String key = paramList.substring(start, equalPos);
				int end = paramList.indexOf('&', equalPos);
				if(key.endsWith("]") && key.indexOf('[') != -1)
				{
					end = equalPos + 1 + Integer.parseInt(key.substring(key.indexOf('[') + 1, key.length() - 1));
					key = key.substring(0, key.indexOf('['));
				}
				if(end == -1 || end > paramList.length())
					end = paramList.length();
				
				params.put(key, paramList.substring(equalPos + 1, end));
				start = end + 1;
			}
			
			String trxType = get(params, "TRXTYPE");
			if(get(params, "VENDOR").equals("") || get(params, "USER").equals("") || get(params, "PWD").equals(""))
				return ("RESULT=1&RESPMSG=User authentication failed");
			if(!trxType.equals("S") && !trxType.equals("C"))
				return ("RESULT=3&RESPMSG=Invalid transaction type");
			if(!CardGateway.isPositiveAmount(get(params, "AMT")))
				return ("RESULT=4&RESPMSG=Invalid amount");
			if(!CardGateway.passesLuhn(get(params, "ACCT")))
				return ("RESULT=23&RESPMSG=Invalid account number");
			if(!CardGateway.isValidExpiry(get(params, "EXPDATE")))
				return ("RESULT=24&RESPMSG=Invalid expiration date");
			
			String result = "RESULT=0&PNREF=" + CardGateway.newCode(12) + "&RESPMSG=Approved";
			if(trxType.equals("S"))
				result += "&AUTHCODE=" + CardGateway.newCode(6);
			return (result);
		}
		
		/**
		 * A key that is missing, or that the procedure sent as "null", gives "".
		 */
		private static String get(Hashtable params, String key)
		{
			Object value = params.get(key);
			
			return (value == null || value.equals("null") ? "" : (String)value);
		}
	}
