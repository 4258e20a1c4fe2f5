/*
 * Parses two folders through XMLHandler with the JDK SAX parser and checks that every tag gives
 * one list in folder order. The entity &amp; must come back decoded, and an empty element must be
 * kept as "", so index i of every list describes folder i.
 */
package com.solnonia;

import static org.junit.Assert.assertEquals;

import com.solnonia.adapters.XMLGettersSetters;
import com.solnonia.adapters.XMLHandler;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class XMLHandlerTest {
	@Test
	public void severalFoldersGiveAlignedFieldLists() throws Exception {
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(new XMLHandler());
		reader.parse(new InputSource(new StringReader("<folderGroup>"
				+ "<folder><id>1</id><name>A &amp; B</name><mobile></mobile><management>YES</management></folder>"
				+ "<folder><id>2</id><name>C</name><mobile>98765</mobile><management>NO</management></folder>"
				+ "</folderGroup>")));
		// data is a static field of XMLHandler, so the result is read from the class, not from the
		// handler instance given to the reader.
		XMLGettersSetters data = XMLHandler.data;
		assertEquals(Arrays.asList("1", "2"), data.getid());
		assertEquals(Arrays.asList("A & B", "C"), data.getname());
		assertEquals(Arrays.asList("", "98765"), data.getmobile());
		assertEquals(Arrays.asList("YES", "NO"), data.getmanage());
	}
}
