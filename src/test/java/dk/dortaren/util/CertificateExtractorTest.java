/*
 * Loads an X.509 certificate from careprovider.pem beside the test class. It checks that
 * CertificateExtractor reads the care provider with type medcom:cvrnumber, the CVR number as ID
 * and the organisation name, and that it returns the subject serial number whole, with its CVR and
 * RID parts.
 */
package dk.dortaren.util;

import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

import dk.sosi.seal.model.CareProvider;

public class CertificateExtractorTest {

   @Test
   public void readsTheCareProviderOfACertificate() throws Exception {
      X509Certificate cert;
      try (InputStream in = new FileInputStream(Resource.getFile(getClass(), "careprovider.pem"))) {
         cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
      }
      CareProvider provider = CertificateExtractor.extractCareProvider(cert);
      assertEquals("medcom:cvrnumber", provider.getType());
      assertEquals("12345678", provider.getID());
      assertEquals("Test Klinik", provider.getOrgName());
      assertEquals("CVR:12345678-RID:1234", CertificateExtractor.extractSubjectSerialNumber(cert));
   }
}
