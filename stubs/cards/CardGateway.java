package cards;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.UUID;

	/**
	 * Part of the payment gateway stand-ins (PFProAPI and the Paymentech gateway): the checks
	 * that a gateway makes on a card before it approves a transaction, and its new codes.
	 */
	public class CardGateway
	{
		/**
		 * True for a number of digits that passes the Luhn check.
		 */
		public static boolean passesLuhn(String number)
		{
			int sum = 0;
			int len = number.length();
			
			if(len == 0)
				return (false);
			for(int i = 0; i < len; i++)
			{
				char aChar = number.charAt(len - 1 - i);
				if(!Character.isDigit(aChar))
					return (false);
				int digit = aChar - '0';
				if(i % 2 == 1)
					digit = (digit * 2 > 9 ? digit * 2 - 9 : digit * 2);
				sum += digit;
			}
			return (sum % 10 == 0);
		}
		
		/**
		 * True for an expiry date of the form MMYY whose month has not yet passed.
		 */
		public static boolean isValidExpiry(String expDate)
		{
			if(!expDate.matches("(0[1-9]|1[0-2])[0-9][0-9]"))
				return (false);
			
			Calendar now = Calendar.getInstance();
			int expiry = (2000 + Integer.parseInt(expDate.substring(2))) * 12 + Integer.parseInt(expDate.substring(0, 2));
			
			return (expiry >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1);
		}
		
		/**
		 * True for an amount that is a number above zero.
		 */
		public static boolean isPositiveAmount(String amount)
		{
			try
			{
				return (new BigDecimal(amount).signum() > 0);
			}
			catch(NumberFormatException e)
			{
				return (false);
			}
		}
		
		/**
		 * A new code of upper case letters and digits, for a reference or an authorization.
		 */
		public static String newCode(int length)
		{
			return (UUID.randomUUID().toString().replace("-", "").substring(0, length).toUpperCase());
		}
	}
