/*
 * SAX callback handler that fills the shared static XMLGettersSetters from an XML document.
 * startElement clears the text buffer and, on a folderGroup tag, swaps in a new target object.
 * characters appends each text chunk the parser delivers, and endElement stores the buffered text
 * in the list named after the closing tag. After parsing, callers read the result through
 * getXMLData.
 */
package com.solnonia.adapters;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHandler extends DefaultHandler
{
/**
 * Static, so every handler instance writes to the same object; if a field element closes before
 * any folderGroup or setXMLData call, it is still null and the setter call throws
 * NullPointerException.
 */
public static XMLGettersSetters data = null;
StringBuffer elementValue;
Boolean elementOn = false;

public static XMLGettersSetters getXMLData() {
return data;
}

/**
 * Presetting a target lets a document without a folderGroup still be collected; a later
 * folderGroup start replaces it.
 */
public static void setXMLData(XMLGettersSetters data) {
XMLHandler.data = data;
}


@Override   
public void startElement(String uri, String localName,
String qName, Attributes attributes) throws SAXException {
     // Because the buffer restarts at every start tag, a matched element yields its full text only
     // if it has no child elements; otherwise only the text after its last child began is stored.
     elementValue = new StringBuffer();
     elementOn = true;

     // Each folderGroup replaces data with an empty object, so when there are several groups only
     // the last one survives. Names are matched here case-sensitively, while endElement ignores
     // case. A parser that is not namespace-aware leaves localName empty; the name is then qName.
     if (localName.length() == 0) localName = qName;
     if (localName.equals("folderGroup")) 
     {
    	 data = new XMLGettersSetters();
     } 
     else if (localName.equals("folder")) 
     {
    	 
     }
}   

@Override   
public void endElement(String uri, String localName,
    String qName) throws SAXException 
{elementOn = false;   
     if (localName.length() == 0) localName = qName;

     // Names not listed here, such as folder, are ignored when they close. Example: an id element
     // with text 7 followed by a name element with text A appends "7" to the id list and "A" to
     // the name list.
     if (localName.equalsIgnoreCase("id")) 
     {
          data.setid(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("name")) 
     {
          data.setname(elementValue.toString());  
     } 
     else if (localName.equalsIgnoreCase("members")) 
     {
          data.setmembers(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("designation")) 
     {
    	 data.setdesignation(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("address")) 
     {
    	 data.setaddress(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("mobile")) 
     {
    	 data.setmobile(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("email")) 
     {
    	 data.setemail(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("profile_picture")) 
     {
    	 data.setprofile_pic(elementValue.toString()); 
     }
     else if (localName.equalsIgnoreCase("lom")) 
     {
    	 data.setlom(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("company"))
     {
    	 data.setcmpny(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("spouse")) {
    	 data.setspouse(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("dob")) {
    	 data.setdob(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("children")) 
     {
    	 data.setchild(elementValue.toString()); 
     } 
     else if (localName.equalsIgnoreCase("profession")) 
     {
    	 data.setprofession(elementValue.toString()); 
     }
     else if (localName.equalsIgnoreCase("family_picture")) 
     {
    	 data.setfamilypic(elementValue.toString()); 
     }
     else if (localName.equalsIgnoreCase("date")) 
     {
    	 data.setdate(elementValue.toString()); 
     }
     else if (localName.equalsIgnoreCase("management")) 
     {
    	 data.setmanage(elementValue.toString()); 
     }
     else if (localName.equalsIgnoreCase("commitee_name")) 
     {
    	 data.setcommitename(elementValue.toString()); 
     }
     else if (localName.equalsIgnoreCase("update_bit")) 
     {
    	 data.setupdatebit(elementValue.toString()); 
     }
}   

@Override   
public void characters(char[] ch, 
        int start, int length) 
        throws SAXException {

     // The parser may split one element's text across several calls, so chunks are collected until
     // endElement; only the length characters from start belong to this call.
     String chars = (new String(ch).substring(start, 
     start + length));
     if (elementValue != null) {
          // Append the value read from the element
          elementValue.append(chars);
     }
}
}
