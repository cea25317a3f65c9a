package bridge.json

import di.ServiceContainer
import bridge.BridgeType
import bridge.ProviderMap
import bridge.ProviderTable
import bridge.ProviderWrapper
import bridge.ServiceProvider
import kotlin.jvm.JvmStatic

/**
 * Provider registry utility for creating service provider maps
 * This class handles the creation of ProviderMap instances containing
 * service providers for a platform
 */
object ProviderRegistry {

    /**
     * Creates a ProviderMap containing all registered service providers for the given platform.
     * 
     * This method uses ProviderTable to build a map of service providers.
     * Each service provider is instantiated when its wrapper is created and
     * receives the given factory.
     * 
     * @param apiContainerManager The API container manager, may be null
     * @param platform The platform whose providers are registered
     * @return ProviderMap instance containing all registered service providers
     */
    @JvmStatic
    fun createProviders(apiContainerManager: ServiceContainer?, platform: BridgeType): ProviderMap {
        val providers = ProviderMap()
        

        val clazzs = ProviderTable.getProviders(platform)

        // A null table from ProviderTable returns an empty map rather than throwing.
        clazzs?.let {

            clazzs.entries.forEach { entrySet->

                providers.put(entrySet.key, object : ProviderWrapper {

                    private val serviceProvider by lazy {
                        // Failures from newInstance or the cast propagate out of createProviders,
                        // so one bad entry aborts the whole map.
                        entrySet.value.newInstance() as ServiceProvider
                    }

                    // Reading serviceProvider here forces the lazy value at wrapper creation.
                    // Every provider is therefore instantiated eagerly inside createProviders, not
                    // on first getProvider.
                    init {
                        // A null container is passed through unchanged.
                        serviceProvider.setProviderFactory(apiContainerManager)
                    }

                    override fun getProvider(): ServiceProvider = serviceProvider

                })

            }

        }

        return providers
    }
}
