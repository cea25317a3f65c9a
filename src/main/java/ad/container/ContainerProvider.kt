/*
 * Supplies a container ID string to callers through one abstract method.
 */
package ad.container

interface ContainerProvider {
    fun provideContainerID():String
}
