/*
 * Checks HeaderConverter.MEDCOM against the shipped request from TestDocuments. Binding its Medcom
 * header must fill every field of Header with the file's values. A document with two headers, or
 * with none, must be refused, each with its own exception. A bound header written back with
 * toString must parse as a Header element in the Medcom namespace.
 */
package dk.dortaren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Properties;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import dk.medcom.dgws._2006._04.dgws_1_0.Header;
import dk.sosi.seal.xml.XmlUtil;

public class HeaderConverterTest {

   @Test
   public void bindsTheMedcomHeaderOfAMessage() throws Exception {
      Header header = HeaderConverter.MEDCOM.documentToJaxb(Header.class, TestDocuments.request());
      assertEquals(Integer.valueOf(4), header.getSecurityLevel());
      assertEquals("1440", header.getTimeOut());
      assertEquals("flow_running", header.getFlowStatus());
      assertEquals("RUTINE", header.getPriority());
      assertEquals("yes", header.getRequireNonRepudiationReceipt());
      assertEquals("flow-1", header.getLinking().getFlowID());
      assertEquals("message-2", header.getLinking().getMessageID());
      assertEquals("message-1", header.getLinking().getInResponseToMessageID());
   }

   @Test
   public void refusesAMessageWithTwoHeadersOrNone() throws Exception {
      Document doc = TestDocuments.request();
      Node header = doc.getElementsByTagNameNS(Namespace.NS_MEDCOM, "Header").item(0);
      // Cloning the header into the same parent gives two matches, and the converter is expected
      // to reject them with IllegalArgumentException rather than pick one.
      Node second = header.getParentNode().appendChild(header.cloneNode(true));
      assertThrows(IllegalArgumentException.class, () -> HeaderConverter.MEDCOM.documentToJaxb(Header.class, doc));

      // Both copies are removed, so the next call finds no header at all; that must give
      // HeaderConverterException, whose message names the MEDCOM constant.
      header.getParentNode().removeChild(header);
      second.getParentNode().removeChild(second);
      HeaderConverterException e = assertThrows(HeaderConverterException.class,
            () -> HeaderConverter.MEDCOM.documentToJaxb(Header.class, doc));
      assertEquals("Header MEDCOM not found in document", e.getMessage());
   }

   @Test
   public void writesAHeaderBackToXml() throws Exception {
      Header header = HeaderConverter.MEDCOM.documentToJaxb(Header.class, TestDocuments.request());
      String xml = HeaderConverter.MEDCOM.toString(Header.class, header);

      // The written XML is parsed again with namespaces on, so the checks below prove that the
      // root is qualified by the Medcom namespace and is not just named Header.
      Element root = XmlUtil.readXml(new Properties(), xml, false).getDocumentElement();
      assertEquals(Namespace.NS_MEDCOM, root.getNamespaceURI());
      assertEquals("Header", root.getLocalName());
      assertEquals("message-2", root.getElementsByTagNameNS(Namespace.NS_MEDCOM, "MessageID").item(0).getTextContent());
   }
}
