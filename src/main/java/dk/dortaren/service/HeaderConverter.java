/*
 * Pulls one SOAP header element out of a DOM document and binds it to a JAXB class, or turns a
 * JAXB object back into an XML string. Each constant holds an XPath query. documentToJaxb runs
 * that query through extract and unmarshals the single match through toJaxb. A missing header or a
 * binding failure becomes a HeaderConverterException, and two or more matches raise
 * IllegalArgumentException.
 */
package dk.dortaren.service;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public enum HeaderConverter {

   HSUID("//soap:Header/hsuid:HsuidHeader"),
   SECURITY("//soap:Header/wssec:Security"),
   MEDCOM("//soap:Header/medcom:Header");

   private String query;

   HeaderConverter(String query) {
      this.query = query;
   }

   private Node extract(Node node) {
      // A new XPath is built on each call, and its namespace context must resolve the soap, hsuid,
      // wssec and medcom prefixes used in the queries.
      XPath xpath = XPathFactory.newInstance().newXPath();
      xpath.setNamespaceContext(new DGWSNSContext());
      try {
         XPathExpression expr = xpath.compile(query);
         NodeList nodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);
         if(nodeList.getLength() > 1) {
            throw new IllegalArgumentException("Document contained more than one " + toString() + " header");
         }
         // item(0) on an empty list returns null, which documentToJaxb turns into a not-found
         // exception.
         return nodeList.item(0);
      } catch (XPathExpressionException e) {
         return null;
      }
   }

   private <T> T toJaxb(Class<T> jaxbClass, Node node) {
      JAXBContext context;
      try {
         context = JAXBContext.newInstance(jaxbClass);
         // Unmarshalling by declared type binds the element even when its name matches no root
         // element declared on jaxbClass.
         JAXBElement<T> element = context.createUnmarshaller().unmarshal(node, jaxbClass);
         return element.getValue();
      } catch (Exception e) {
         throw new HeaderConverterException(e);
      }
   }

   public <T> T documentToJaxb(Class<T> jaxbClass, Node node) {
      Node n = extract(node);
      if(n==null) {
         throw new HeaderConverterException("Header " + this + " not found in document");
      }
      return toJaxb(jaxbClass, n);
   }

   /**
    * This two-argument overload leaves the plain toString untouched, so the error message in
    * extract still shows the constant name. The context is built from jaxbClass, and any
    * marshalling failure is wrapped in HeaderConverterException.
    */
   @SuppressWarnings({"rawtypes"})
   public String toString(Class jaxbClass, Object jaxbObject) {
      JAXBContext context;
      try {
         context = JAXBContext.newInstance(jaxbClass);
         StringWriter writer = new StringWriter();
         context.createMarshaller().marshal(jaxbObject, writer);
         return writer.toString();
      } catch (Exception e) {
         throw new HeaderConverterException(e);
      }
   }
}
