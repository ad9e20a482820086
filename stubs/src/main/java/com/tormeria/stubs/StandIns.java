/*
 * Starts the stand-ins in stubs/ for the servers service-chat talks to and that can't be had
 * here: RongCloud's server API, the OSS object store and the push service. Ports and the RongCloud
 * app key and secret come from system properties, with the defaults that application.yml names.
 */
package com.tormeria.stubs;

import java.io.IOException;

public final class StandIns {

    private StandIns() {
    }

    public static void main(String[] args) throws IOException {
        RongCloudStandIn rongCloud = new RongCloudStandIn(Integer.getInteger("rongcloud.port", 9101),
                System.getProperty("rongcloud.app-key", "standin-app-key"),
                System.getProperty("rongcloud.app-secret", "standin-app-secret"));
        OssStandIn oss = new OssStandIn(Integer.getInteger("oss.port", 9102));
        PushStandIn push = new PushStandIn(Integer.getInteger("push.port", 9103));
        System.out.println("stand-ins up: rongcloud " + rongCloud.port() + ", oss " + oss.port()
                + ", push " + push.port());
    }
}
