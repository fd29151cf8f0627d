/*
 * Stand-in for SOSI Seal's SOSIFactory, which no registry here serves: only the members that this
 * library, its tests and its example call.
 */
package dk.sosi.seal;

import java.util.Properties;

import dk.sosi.seal.model.SecurityTokenRequest;
import dk.sosi.seal.model.SecurityTokenResponse;
import dk.sosi.seal.xml.XmlUtil;

public class SOSIFactory {

   public SecurityTokenRequest createNewSecurityTokenRequest() {
      return new SecurityTokenRequest();
   }

   /**
    * Parses the STS's answer; anything that is not XML throws IllegalArgumentException.
    */
   public SecurityTokenResponse deserializeSecurityTokenResponse(String xml) {
      return new SecurityTokenResponse(XmlUtil.readXml(new Properties(), xml, false));
   }
}
