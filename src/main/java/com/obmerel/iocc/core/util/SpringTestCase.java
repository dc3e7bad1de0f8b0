package com.obmerel.iocc.core.util;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.FileSystemResource;

/**
 * Base class for test cases that will need a bean factory to perform the test. 
 * This class provides methods for creating a bean factory and getting beans from it.
 *
 */
public class SpringTestCase extends LoggingTestCase {
	
	/**
	 * Runs after the superclass constructor, so log4j is already configured when this logger is
	 * obtained; getClass() names the logger after the concrete subclass.
	 */
	private Log log = LogFactory.getLog(getClass());
	
	/**
	 * Creates a BeanFactory from the file with the given filename.
	 * 
	 * @param fileName
	 * 		Filename of the XML file to create the bean factory from.
	 * @return 
	 * 		The newly created bean factory.
	 */
	public BeanFactory createBeanFactory(File fileName) {
		log.debug("Creating bean factory from [" + fileName + "]");			
		FileSystemResource fileSystemResource = new FileSystemResource(fileName);		
		// The bean factory is built anew on every call; nothing is cached, so two calls yield
		// independent factories and singletons.
		return new XmlBeanFactory(fileSystemResource);
	}
	
	/**
	 * Shorthand for {@link BeanFactory#getBean(java.lang.String)}.
	 * 
	 * @param beanFactory
	 * 		Bean factory to get the bean from.
	 * @param beanName
	 * 		Name of the bean to get.
	 * @return
	 * 		The bean with the given name from the bean factory.
	 */		
	public Object getBean(BeanFactory beanFactory, String beanName) {
		log.debug("Getting bean [" + beanName + "] from bean factory [" + beanFactory + "]");
		// Throws if no bean has this name; no null is returned for a missing bean.
		return beanFactory.getBean(beanName);
	}
	
	/**
	 * Creates a bean factory from the given XML file and gets the bean with the 
	 * given name from that bean factory.
	 * 
	 * @param fileName
	 * 		Filename of the XML file to create the bean factory from.
	 * @param beanName
	 * 		Name of the bean to get.
	 * @return
	 * 		The bean with the given name from the bean factory.
	 */		
	public Object getBean(File fileName, String beanName) {
		// Each call parses the XML file again and discards the factory afterwards; reuse
		// createBeanFactory when fetching several beans from one file.
		BeanFactory beanFactory = createBeanFactory(fileName);
		return getBean(beanFactory, beanName);
	}
	
	
		

}
