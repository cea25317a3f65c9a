/*
 * Creates statistics holders lazily and caches them: one registry per long task id, each mapping
 * channel names to a model. Every lookup locks the map it reads, so concurrent listeners get the
 * same instance.
 */
package app.status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticRegistry {
    /**
     * Locks only instances, so two threads asking for a new id cannot each create a registry.
     */
    public static final Map<Long,StatisticRegistry> instances = new HashMap<>();
    public final Map<String,com.bytedance.geckox.statistic.model.a_2> channelModels = new HashMap<>();

    public static StatisticRegistry getInstance(long key){
        synchronized (instances){
            StatisticRegistry registry = instances.get(key);
            if(registry == null){
                registry = new StatisticRegistry();
                instances.put(key,registry);
            }

            return registry;
        }
    }

    public com.bytedance.geckox.statistic.model.a_2 getChannelModel(String channel){
        synchronized (channelModels){
            com.bytedance.geckox.statistic.model.a_2 channelModel = channelModels.get(channel);
            if(channelModel == null){
                channelModel = new com.bytedance.geckox.statistic.model.a_2();
                channelModels.put(channel,channelModel);
            }
            return channelModel;
        }
    }

    /**
     * Returns a copied list, so callers can iterate it while listeners add channels.
     */
    public List<com.bytedance.geckox.statistic.model.a_2> listChannelModels(){
        synchronized (channelModels){
           return new ArrayList<>(channelModels.values());
        }
    }

}
