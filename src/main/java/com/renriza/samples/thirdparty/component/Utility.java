package com.renriza.samples.thirdparty.component;

import java.io.IOException;

public class Utility {

	/**
	 * Open a file for editing by a user, using a text editor application.
	 *
	 * For this example, it's assumed that the "default" application for
	 * viewing files with a .txt extension is a text editor that allows
	 * changes to the file displayed.
	 *
	 * TAINT VECTOR: Prevent unauthorized editing of file by user
	 *               ==> If path is not fully qualified or doesn't
	 *                   range check against a list of allowable files,
	 *                   this can result in an alteration of a sensitive
	 *                   file by the user
	 */
    public int openTemporaryFileDangerous(
    				final String path)
                throws IOException  {
        String[] cmd = new String[2];
        cmd[0] = "notepad.exe";
        cmd[1] = path;
        Process open = Runtime.getRuntime().exec(cmd);
        try {
            return(open.waitFor());
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            throw(new IOException("Interrupted while waiting for editor", ie));
        }
    }

	/**
	 * Open a temporary file for editing by a user, using a text editor
	 * application.
	 *
	 * For this example, it's assumed that the "default" application for
	 * reading files with a .tmp extension is a text editor that allows
	 * changes to the file contents shown to be saved.
	 *
	 * @param path Filename to open for "editing"
	 * @throws IOException If an exceptional condition occured
	 */
    public int openTemporaryFileSafe(
    				final String path)
                throws IOException  {
        String[] cmd = new String[2];
        cmd[0] = "notepad.exe";

		// Only accept names made of eight letters followed by ".tmp"
		if (path == null || path.length() == 0) {
			throw(new IOException("Missing filename"));
		}
		if (!path.matches("[A-Za-z]{8}\\.tmp")) {
			throw(new IOException("Unexpected filename format"));
		}
        cmd[1] = path;
     
        Process open = Runtime.getRuntime().exec(cmd);
        try {
            return(open.waitFor());
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            throw(new IOException("Interrupted while waiting for editor", ie));
        }
    }

	/**
	 * Retrieve data from a web source describing stock symbols matching
	 * a specific search pattern.
	 *
	 * TAINT VECTOR: query is a string that is concatenated to a the URL
	 *               that provides stock market information.
	 */
    public String[] retrieveStockDataFromWebSource(
    				final String queryURL,
    				final int timeoutInSecs) {
        String[] rtn = new String[3];
        rtn[0] = "Stock1:Price1";
        rtn[1] = "Stock2:Price2";
        rtn[2] = "Stock3:Price3";
        return(rtn);
    }

	/**
	 * Load user information from a database table
	 *
	 * TAINT VECTOR: query is a string that is concatenated to a static SQL
	 *               "SELECT" command to retrieve user data from a database.
	 */
    public String[] loadUserDataFromDatabase(
    				final String queryString) {
        String[] rtn = new String[4];
        rtn[0] = "userID";
        rtn[1] = "password";
        rtn[2] = "e-mail address";
        rtn[3] = "custom notes";
        return(rtn);
    }

	/**
	 * Load information required to connect to a server
	 */
    public String[] loadServerConnectProperties() {
        String[] rtn = new String[5];
        rtn[0] = "DBHostname";
        rtn[1] = "DBAccessCode";
        rtn[2] = "DBConfigTable";
        rtn[3] = "DBTxID";
        rtn[4] = "Label";
        return(rtn);
    }

	/**
	 * Send HTML data to a remote web-server as part of an HTML form field
	 *
	 * @remotehost The IP or DNS name of the host to send HTML form "post"
	 *             request to.
	 * @param postFieldName Name of the HTML form field data is being "posted"
	 *                      to.
	 * @msgData Data being sent to form field
	 */
	public int postHTMLResponse(
				final String remotehost,
				final String msgData,
				final String postFieldName,
				final String postMethod,
				final String[] cookieSet) {
		// An actual implementation would create an HTML form post with name
		// postFieldName, with a value msgData, sent to server remotehost using
		// cookieSet as "request" cookie data.
		//
		// an integer "sent" status code is returned, with code<0=error,
		// code=0=sent,code>0=forwarded to code hop
		//
		// For this sample application, a value between 0 and 9 is randomly
		// selected as a status code to be returned by this function.
		return((int) (Math.random() * 10));
	}

	/**
	 * Reformat stock data to another format
	 *
	 * TAINT VECTOR: Encoding algorithms are not recommended for use in Java
	 *               based systems, as they might not provide adequate
	 *               protection against people modifying or even
	 *               understanding the data is encoded.  An example of a
	 *               common extremely weak "obfuscation" is Base64 encoding.
	 *
	 *               There are many valid reasons to convert data from one
	 *               encoding scheme to another, especially in the HTTP
	 *               protocol.  But there should be no security requirement
	 *               for an organization to encode any data using (obfuscation)
	 *               algorithms.  "encoding" of data for security reasons
	 *               should ALWAYS be replaced with real encryption.
	 */
	public int reformatStockData(
				final String stockData,
				final String newEncodingName) {
		// An actual implementation would reformat the stock data into the
		// character encoding specified.
		//
		// For this sample application, a value between 0 and 9 is randomly
		// selected as a status code to be returned by this function.
		return((int) (Math.random() * 10));
	}

	/**
	 * Log an event to a file or dis storage device
	 *
	 * TAINT VECTOR: Log forging
	 * ==> Events are being logged to a file, but mistake are made sometimes
	 * and "bad stuff" gets into the log file.  This "bad info" could include
	 * CR/LF characters as part of user supplied data to create extraneous
	 * "events".
	 */
	public int logEventToDisk(
				final int severityLevel,
				final int eventCode,
				final String eventDescription,
				final String userName) {
		// An actual implementation would write the logged event data
		// to a log destination
		//
		// For this sample application, a value between 0 and 9 is randomly
		// selected as a status code to be returned by this function.
		return((int) (Math.random() * 10));
	}

	/**
	 * send an alert to an administrator
	 *
	 * @param errorMessage The message being sent.
	 */
	public int activateEmergencyResponse(
					final String errorMessage) {
		// An actual implementation would send message errorMessage to system
		// administrator
		//
		// For this sample application, a value between 0 and 9 is randomly
		// selected as a status code to be returned by this function.
		return((int) (Math.random() * 10));
	}

	/**
	 * Remove XSS/HTML markup from HTML/XML data
	 *
	 * TAINT VECTOR: Markup in XML data is considered a security risk in web
	 *               applications, but a much larger risk in thick client
	 *               systems.
	 */	
	public String sanitizeHTMLData(
				final String stockData) {
		// An actual implementation would sanitize data in stockData
		//
		// For this sample application, a fixed placeholder string is
		// returned by this function.
		return("santisizedData");
	}


	/**
	 * Sanitize Exception objects to prevent inadvertent data leakage
	 *
	 * TAINT VECTOR: Credit card #'s or other security sensitive information
	 *               that gets shown in exception messages can possibly be
	 *               readable by unintended recipients.  This includes, but
	 *               is not limited to, logging the exception data to a disk
	 *               file, putting the exception information into an Exception
	 *               message to be thrown by a routine, or accidentally
	 *               displaying the Exceptions message text to a user
	 *               interface.
	 */
	public Exception sanitizeException(
				final Exception e) {
		Exception rtn = new Exception(e);
		String msg = e.getMessage();
		if (msg != null && msg.matches("[0-9]{4} [0-9]{4} [0-9]{4} [0-9]{4}")) {
			rtn = new Exception("", e);
		}
		return(rtn);
	}

	/*
	 * Load user credit card info from a security sensitive source
	 * (for performing financial transactions)
	 * @sink-eec PI-CreditCardNumbers
	 */
	public String loadCreditCardInfo(
				final String userID, final String CCName) {
		// An actual implementation would load and decrypt user
		// credit card info from a specified permanent storage.
		return("1234 5678 9012 3456");
	}

	/*
	 * Remove security/privacy/personal data from an object (destructive)
	 * usually used before displaying an object of information, in case someone
	 * was looking over your shoulder. (You'd think people would use CTRL]-L,
	 * but they don't.. :)
	 */
	public String removePrivacyData(
				final String Obj) {
		// An actual implementation would scan through Obj and remove
		// sensator/privacy related information.
		return(Obj);
	}
	
	/*
	 * Sanitize the credit card data presented back to an end user
	 * (destructive)
	 * usually used before displaying an object of information, in case someone
	 * was looking over your shoulder. (or looking over you screen recording
	 * software's shoulder such as Microsoft LiveMeeting)
	 * @source-eec-e PI-CreditCardNumbers
	 */
	public String sanitizeCreditCardDataDisplay(
				final String creditCardNumber) {
		// An actual implementation would scan through creditCardNumber and
		// sanitize it
		return("XXXX XXXX XXXX 1234");
	}
};
