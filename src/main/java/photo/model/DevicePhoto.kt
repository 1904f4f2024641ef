/*
 * Holds one device photo's id, URI string and album name, all mutable.
 */
package photo.model

data class DevicePhoto constructor(var id: String, var uri: String, var albumName: String)
