	public class VerisignRefund extends ProcessCreditCardPayment
	{
		/**
		 * Same as ProcessCreditCardPayment except for the transaction type and name.
		 */
		public VerisignRefund()
		{
			trxType = "C";
		}
		
		public boolean needsToBeRegistered()
		{
			return (true);
		}
		
		public String getProcedureName()
		{
			return ("VerisignRefund");
		}
	}
