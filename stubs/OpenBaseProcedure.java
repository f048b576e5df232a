import java.util.Vector;

	/**
	 * Stand-in for the database server's base class of a stored procedure: it records the
	 * parameter descriptions and declares the methods that CallProcedure calls.
	 */
	public abstract class OpenBaseProcedure
	{
		protected Vector paramDescriptions = new Vector();
		
		public abstract boolean needsToBeRegistered();
		
		public abstract int getNumberOfInParameters();
		
		public abstract String getUsageDescription();
		
		public abstract void defineParamDescription();
		
		public abstract Vector executeProcedureWithParameters(Vector theParameters, java.sql.Connection connection) throws Exception;
		
		public void addParamDescription(String name, String description)
		{
			addParamDescription(name, description, 1);
		}
		
		/**
		 * Type 3 marks a result parameter.
		 */
		public void addParamDescription(String name, String description, int type)
		{
			paramDescriptions.addElement(name + (type == 3 ? " (result): " : ": ") + description);
		}
	}
