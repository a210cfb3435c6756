// Stand-in for the V2Ray core instance: checks the config, opens no sockets.
package libv2ray;

import org.json.JSONObject;

public class V2RayPoint {
    private String config;
    private boolean running;

    public void setConfigureFileContent(String json) {
        config = json;
    }

    /**
     * Only checks for outbounds; the real core starts proxying.
     */
    public void runLoop() throws Exception {
        if (!new JSONObject(config).has("outbounds")) {
            throw new Exception("no outbounds");
        }
        running = true;
    }

    public void stopLoop() {
        running = false;
    }

    public boolean getIsRunning() {
        return running;
    }
}
