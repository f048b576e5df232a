	public class VerisignRefund extends VerisignTransaction
	{
		/**
		 * Same as VerisignAuthCapture except for the transaction type and name.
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
