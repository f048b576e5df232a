	/**
	 * Stand-in for the database server's helper class of stored procedures.
	 */
	public class OBStoredProcedure
	{
		/**
		 * The exception's message, or its toString() where it has none.
		 */
		public static String getErrorFromException(Exception e)
		{
			String message = e.getMessage();
			
			return (message != null ? message : e.toString());
		}
	}
