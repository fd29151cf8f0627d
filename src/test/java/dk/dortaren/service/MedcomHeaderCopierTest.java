/*
 * Checks that MedcomHeaderCopier.copy keeps each Medcom header field along with the flow and
 * message IDs, but drops InResponseToMessageID. It also checks that assignNewMessageId changes
 * only the copy, which proves that the copy does not share its Linking with the source.
 */
package dk.dortaren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import dk.medcom.dgws._2006._04.dgws_1_0.Header;

public class MedcomHeaderCopierTest {

   @Test
   public void copiesAHeaderForANewMessage() throws Exception {
      Header source = HeaderConverter.MEDCOM.documentToJaxb(Header.class, TestDocuments.request());
      Header copy = MedcomHeaderCopier.copy(source).value;
      assertEquals(source.getSecurityLevel(), copy.getSecurityLevel());
      assertEquals(source.getTimeOut(), copy.getTimeOut());
      assertEquals(source.getFlowStatus(), copy.getFlowStatus());
      assertEquals(source.getPriority(), copy.getPriority());
      assertEquals(source.getRequireNonRepudiationReceipt(), copy.getRequireNonRepudiationReceipt());
      assertEquals("flow-1", copy.getLinking().getFlowID());
      assertEquals("message-2", copy.getLinking().getMessageID());
      // The source's InResponseToMessageID is message-1, and the copy must leave it null.
      assertNull(copy.getLinking().getInResponseToMessageID());

      MedcomHeaderCopier.assignNewMessageId(copy);
      assertNotEquals("message-2", copy.getLinking().getMessageID());
      assertEquals("message-2", source.getLinking().getMessageID());
   }
}
