	public class VerisignAuthCapture extends ProcessCreditCardPayment
	{
		/**
		 * Only the transaction type and name differ from ProcessCreditCardPayment.
		 */
		public VerisignAuthCapture()
		{
			trxType = "S";
		}
		
		public boolean needsToBeRegistered()
		{
			return (true);
		}
		
		public String getProcedureName()
		{
			return ("VerisignAuthCapture");
		}
	}
