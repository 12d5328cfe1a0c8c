/*
 * Stand-in server (see StandInServer): the content endpoints that cn.com.obrafen.api.ApiUrls
 * builds, answered from content.json and what clients send.
 */
package server;

import java.io.File;
import java.nio.file.Files;

public class ContentEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        // placeholder images that the data's picture links name: /img/NAME.png
        server.route("/img", call -> {
            File f = new File(new File(System.getProperty("standin.dir", "stubs/server"), "img"), call.rest);
            return call.rest.matches("[\\w-]+\\.png") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        });
    }
}
