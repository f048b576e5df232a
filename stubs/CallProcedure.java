import java.util.Vector;

	/**
	 * Stand-in for the database server's part: `CallProcedure ProcedureName [in ...]` calls one
	 * stored procedure by name, as `call Name(in, ...)` does from SQL, and prints each result.
	 */
	public class CallProcedure
	{
		public static void main(String[] args) throws Exception
		{
			OpenBaseProcedure procedure = (OpenBaseProcedure)Class.forName(args[0]).getDeclaredConstructor().newInstance();
			
			if(!procedure.needsToBeRegistered())
			{
				System.out.println(args[0] + " is not a registered stored procedure.");
				System.exit(1);
			}
			
			procedure.defineParamDescription();
			if(args.length - 1 != procedure.getNumberOfInParameters())
			{
				System.out.println(procedure.getUsageDescription());
				for(int i = 0; i < procedure.paramDescriptions.size(); i++)
					System.out.println("  " + procedure.paramDescriptions.elementAt(i));
				System.exit(1);
			}
			
			Vector theParameters = new Vector();
			for(int i = 1; i < args.length; i++)
				theParameters.addElement(args[i]);
			
			Vector result = procedure.executeProcedureWithParameters(theParameters, null);
			for(int i = 0; i < result.size(); i++)
				System.out.println(result.elementAt(i));
		}
	}
