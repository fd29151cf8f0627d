/*
 * Stand-in for SOSI Seal's SignatureUtil, which no registry here serves. The JDK's own crypto
 * providers need no setup here, so the properties handed on to XmlUtil.readXml are empty.
 */
package dk.sosi.seal.model;

import java.util.Properties;

public class SignatureUtil {

   public static Properties setupCryptoProviderForJVM() {
      return new Properties();
   }
}
