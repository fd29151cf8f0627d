/*
 * Checks that Resource.getFile finds a file beside the test class and throws FileNotFoundException
 * for an absent name, and that loadXml binds linking.xml to a Linking.
 */
package dk.dortaren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;

import org.junit.Test;

import dk.medcom.dgws._2006._04.dgws_1_0.Linking;

public class ResourceTest {

   @Test
   public void findsAndBindsFilesBesideTheClasses() throws Exception {
      assertTrue(Resource.getFile(getClass(), "linking.xml").isFile());
      assertThrows(FileNotFoundException.class, () -> Resource.getFile(getClass(), "missing.xml"));
      assertEquals("message-2", Resource.loadXml(Linking.class, "linking.xml").getMessageID());
   }
}
