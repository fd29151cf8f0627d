/*
 * Checks that JAXBUtil marshals a Linking under a chosen qualified name, medcom:PreviousLinking.
 * Unmarshalling that text as Linking must give a JAXBElement with the same name and both IDs.
 */
package dk.dortaren.util;

import static org.junit.Assert.assertEquals;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.junit.Test;

import dk.dortaren.service.Namespace;
import dk.medcom.dgws._2006._04.dgws_1_0.Linking;

public class JAXBUtilTest {

   @Test
   public void marshalsAndUnmarshalsUnderAChosenName() throws Exception {
      Linking linking = new Linking();
      linking.setFlowID("flow-1");
      linking.setMessageID("message-2");

      String xml = JAXBUtil.marshallJAXB(linking, Namespace.NS_MEDCOM, "PreviousLinking");
      JAXBElement<Linking> element = JAXBUtil.unmarshallJAXB(Linking.class, xml);
      assertEquals(new QName(Namespace.NS_MEDCOM, "PreviousLinking"), element.getName());
      assertEquals("flow-1", element.getValue().getFlowID());
      assertEquals("message-2", element.getValue().getMessageID());
   }
}
