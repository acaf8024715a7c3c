package com.seltetra.klara.common.handler;

public class RDBJobCommandLineExecutor {
	    
	    /**
	     * This method runs a command on the command line using a 
	     * java.lang.Process.  Captures and returns the standard output, 
	     * standard error, and exit code of the running command.
	     * 
	     * @param command full path to executable to run on command line.  
	     * 	Arguments can be included with the command
	     * @return RDBJobExecResult RDB Job execution result 
	     */

	    public static RDBJobExecResult execute(String command) 
	    throws Exception { 
            RDBJobExecResult result = new RDBJobExecResult();
            
   		
			// The command string is split on whitespace, with no quoting.
			Process p = Runtime.getRuntime().exec(command);
			StreamReader stdOut = new StreamReader(
					p.getInputStream()); 
	
			StreamReader stdErr = new StreamReader(
					p.getErrorStream());
	    			
			// Both outputs are read on their own threads so the process does not stall on a full
			// pipe.
			stdOut.start();
			stdErr.start();
	    
	        int exitVal = p.waitFor();
	        // Joining after waitFor ensures all output has been read before it is collected.
	        stdOut.join();
	        stdErr.join();
	        	        
   

	        result.setExitVal(exitVal);       
	        result.setStdOut(stdOut.getStreamData());
	        result.setStdErr(stdErr.getStreamData());
       
	        return result;
	        
	    }

}
