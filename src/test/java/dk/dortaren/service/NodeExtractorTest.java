/*
 * Reads single nodes from the shipped request with NodeExtractor and checks that every constant of
 * the enum finds a node there. It then checks that removeFrom deletes a node from the document
 * itself.
 */
package dk.dortaren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Document;

public class NodeExtractorTest {

   @Test
   public void readsSingleNodesOfAMessage() throws Exception {
      Document doc = TestDocuments.request();
      assertEquals("2026-12-18T08:00:00Z", NodeExtractor.SAML_COND_NOTONORAFTER.extractFrom(doc).getNodeValue());
      assertEquals("12345678", NodeExtractor.CAREPROVIDER_ID.extractFrom(doc).getTextContent());
      assertEquals("Test Klinik", NodeExtractor.CAREPROVIDER_NAME.extractFrom(doc).getTextContent());
      for (NodeExtractor extractor : NodeExtractor.values()) {
         assertNotNull(extractor.toString(), extractor.extractFrom(doc));
      }
   }

   @Test
   public void removesANodeInPlace() throws Exception {
      Document doc = TestDocuments.request();
      NodeExtractor.SAML_SIGNATURE.removeFrom(doc);
      assertNull(NodeExtractor.SAML_SIGNATURE.extractFrom(doc));
      // Removing the signature must take IDCARD_DIGEST with it, while NotBefore of the conditions
      // stays, so the removal reaches only that subtree.
      assertNull(NodeExtractor.IDCARD_DIGEST.extractFrom(doc));
      assertNotNull(NodeExtractor.SAML_COND_NOTBEFORE.extractFrom(doc));
   }
}
