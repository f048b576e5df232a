	public class VerisignAuthCapture extends VerisignTransaction
	{
		/**
		 * Only the transaction type and name differ from VerisignTransaction.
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
