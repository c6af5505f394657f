/*
 * Registers IBMSASL at top priority and gets factories straight from it. The tests then run
 * clients and servers whose callbacks return fixed credentials, and check the initial responses,
 * full exchanges and refusals.
 */
package com.ibm.security.sasl;

import static org.junit.Assert.*;

import java.security.Security;
import javax.security.auth.callback.*;
import javax.security.sasl.*;
import org.junit.Test;

public class IBMSASLTest {

    /**
     * Every callback gets fixed answers: user bob, password pw and the default realm.
     * Authorization is always granted, so servers accept the exchange.
     */
    static final CallbackHandler HANDLER = callbacks -> {
        for (Callback c : callbacks) {
            if (c instanceof NameCallback) ((NameCallback) c).setName("bob");
            if (c instanceof PasswordCallback) ((PasswordCallback) c).setPassword("pw".toCharArray());
            if (c instanceof RealmCallback) ((RealmCallback) c).setText(((RealmCallback) c).getDefaultText());
            if (c instanceof AuthorizeCallback) ((AuthorizeCallback) c).setAuthorized(true);
        }
    };

    static {
        Security.insertProviderAt(new IBMSASL(), 1);
    }

    static Object factory(String type, String mech) throws Exception {
        // Asks IBMSASL directly rather than searching Security, so the tests cover its own
        // services.
        return new IBMSASL().getService(type, mech).newInstance(null);
    }

    static SaslClient client(String mech, String authorizationId) throws Exception {
        return ((SaslClientFactory) factory("SaslClientFactory", mech)).createSaslClient(
                new String[] {mech}, authorizationId, "ldap", "localhost", null, HANDLER);
    }

    @Test
    public void plainAndExternalSendInitialResponse() throws Exception {
        // A PLAIN response is authzid NUL user NUL password, giving "alice\0bob\0pw". EXTERNAL
        // sends only the authzid.
        assertEquals("alice\0bob\0pw", new String(client("PLAIN", "alice").evaluateChallenge(null)));
        assertEquals("alice", new String(client("EXTERNAL", "alice").evaluateChallenge(null)));
    }

    @Test
    public void clientAndServerCompleteExchange() throws Exception {
        for (String mech : new String[] {"CRAM-MD5", "DIGEST-MD5"}) {
            SaslServerFactory factory = (SaslServerFactory) factory("SaslServerFactory", mech);
            assertArrayEquals(new String[] {mech}, factory.getMechanismNames(null));
            SaslServer server = factory.createSaslServer(mech, "ldap", "localhost", null, HANDLER);
            SaslClient client = client(mech, null);
            // An empty first response makes the server issue its opening challenge. Each reply is
            // then passed back and forth until the server reports it is complete.
            byte[] response = server.evaluateResponse(new byte[0]);
            while (!server.isComplete()) {
                response = server.evaluateResponse(client.evaluateChallenge(response));
            }
            // The client gave no authzid, so the authorization ID is expected to be the
            // authenticated user bob.
            assertEquals("bob", server.getAuthorizationID());
        }
    }

    @Test(expected = SaslException.class)
    public void gssapiWithoutKerberosLoginRefuses() throws Exception {
        // No Kerberos login exists, so the first evaluation is expected to throw SaslException.
        client("GSSAPI", null).evaluateChallenge(new byte[0]);
    }
}
