package com.obmerel.iocc.core.util;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Just initializes the logging system to write to the console.
 * The abstract modifier is used such that an instance of this class cannot be constructed.
 *
 */
public abstract class LoggingTestCase {	
	
	/**
	 * Resets the log4j configuration and configures it to output messages to the console. The
	 * logging level for "org.springframework" is set to "WARN".
	 */
	public LoggingTestCase() {
	    // Pattern prints ISO8601 timestamp, last logger name segment, level, message, newline.
	    PatternLayout patternLayout = new PatternLayout("%d{ISO8601} %c{1} %p %m%n");
	    ConsoleAppender consoleAppender = new ConsoleAppender(patternLayout);
		    
	    // Reset first so each new test instance replaces earlier appenders; without it every
	    // construction adds another console appender and each message prints once per instance.
	    BasicConfigurator.resetConfiguration();
		BasicConfigurator.configure(consoleAppender);
		Logger.getLogger("org.springframework").setLevel(Level.WARN);
	}
		
}
