/*
 * Stand-in for SOSI Seal's SecurityTokenResponse, which no registry here serves: it holds the
 * STS's parsed answer.
 */
package dk.sosi.seal.model;

import org.w3c.dom.Document;

public class SecurityTokenResponse {

   private final Document document;

   public SecurityTokenResponse(Document document) {
      this.document = document;
   }

   public Document serialize2DOMDocument() {
      return document;
   }
}
