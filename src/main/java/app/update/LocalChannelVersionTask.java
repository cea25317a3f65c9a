/*
 * Builds the local version map that CheckUpdateTask consumes. For each access key it scans
 * root/accessKey, treats each subdirectory as a channel and records that channel's highest version
 * from VersionUtils. The finished map is then passed down the chain.
 */
package app.update;

import android.util.Pair;

import log.GeckoLogger;
import pipeline.Chain;
import pipeline.Interceptor;
import util.VersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalChannelVersionTask extends Interceptor<String, Map<String, List<Pair<String, Long>>>> {

    public Map<String, String> rootDirs;

    @Override
    public void init(Object... objects) {
        super.init(objects);
        // objects[0] must be the map from access key to root directory.
        rootDirs = (Map<String, String>) objects[0];
    }

    @Override
    public Object intercept(Chain<Map<String, List<Pair<String, Long>>>> chain, String group) throws Exception {

        // The group argument is only logged and does not filter the scan.
        GeckoLogger.debug("gecko-debug-tag", "get local channel version", "group:" + group);

        Set<String> keys = rootDirs.keySet();
        Map<String, List<Pair<String, Long>>> map = new HashMap<>();
        for (String accessKey : keys) {
            String rootDir = rootDirs.get(accessKey);
            File rootFile = new File(rootDir, accessKey);
            String[] subList = rootFile.list();
            List<Pair<String, Long>> channelList = new ArrayList<>();
            // A missing or empty access-key directory still gets an entry, holding an empty list.
            if (subList != null && subList.length > 0) {
                for (String name : subList) {
                    File channelDir = new File(rootFile, name);
                    if (channelDir.isDirectory()) {
                        Long maxVersion = VersionUtils.getMaxVersion(channelDir);
                        // Channels for which getMaxVersion returns null are left out of the list.
                        if (null != maxVersion) {
                            channelList.add(new Pair<>(name, maxVersion));
                        }
                    }
                }
            }
            map.put(accessKey, channelList);
        }

        return chain.proceed(map);
    }
}
