/*
 * Tests SpringTestCase through a subclass: instances built by logToBuffer send their console log
 * output into a buffer, and the assertions check the log format, level filtering, and the bean
 * factory and bean lookup helpers against beans.xml.
 */
package com.obmerel.iocc.core.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.xml.XmlBeanFactory;

public class SpringTestCaseTest extends SpringTestCase {

	private static final File BEANS = new File("src/test/resources/beans.xml");

	/**
	 * JUnit creates a new instance for each test method, so each test starts with an empty buffer.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Constructs a new instance while System.out is this test's buffer, so its console appender writes there. */
	private SpringTestCase logToBuffer() {
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			return new SpringTestCaseTest();
		} finally {
			// Restoring System.out in finally keeps later output out of the buffer even if
			// construction throws.
			System.setOut(console);
		}
	}

	@Test
	public void secondInstancePrintsEachMessageOnceInThePatternAndSpringOnlyFromWarn() {
		logToBuffer();
		// After a second construction, the single-line match below fails if the message is printed
		// twice.
		logToBuffer();
		Logger.getLogger("a.b.Some").info("hello");
		Logger.getLogger("org.springframework.x").info("hidden");
		// Expects date, time with milliseconds, "Some" (the last part of "a.b.Some"), level and
		// message, then exactly one line break.
		assertTrue(out.toString(), out.toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,\\d{3} Some INFO hello\\R"));
	}

	@Test
	public void createBeanFactoryBuildsAnIndependentFactoryOnEveryCall() {
		SpringTestCase test = logToBuffer();
		BeanFactory first = test.createBeanFactory(BEANS);
		assertTrue(first instanceof XmlBeanFactory);
		// Two factories giving different objects for the same name shows that each call builds a
		// new factory.
		assertNotSame(first.getBean("list"), test.createBeanFactory(BEANS).getBean("list"));
		assertTrue(out.toString().contains(" SpringTestCaseTest DEBUG Creating bean factory from [" + BEANS + "]"));
	}

	@Test
	public void getBeanFromFactoryReturnsItsSingleton() {
		SpringTestCase test = logToBuffer();
		BeanFactory factory = test.createBeanFactory(BEANS);
		assertSame(factory.getBean("list"), test.getBean(factory, "list"));
		assertTrue(out.toString().contains(" SpringTestCaseTest DEBUG Getting bean [list] from bean factory ["));
	}

	@Test(expected = NoSuchBeanDefinitionException.class)
	public void getBeanThrowsOnAnUnknownName() {
		getBean(createBeanFactory(BEANS), "missing");
	}

	@Test
	public void getBeanFromFileReadsTheBeanFromThatFile() {
		assertTrue(getBean(BEANS, "list") instanceof ArrayList);
	}
}
