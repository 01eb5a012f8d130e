/*
 * Singleton helper that builds a file's location by joining a BaseFile's rootPath, folder and
 * name.
 */
package com.cyrodor.mvp.model.api

import com.cyrodor.enginebaseclass.APIBaseModel

class BaseFileUtil : APIBaseModel() {

    fun getFileUrl(baseFile: BaseFile?) : String? {
        if(baseFile != null) {
            // No separator goes between rootPath and folder, so rootPath must end with one; for
            // example "/data/" + "img" + "/" + "a.png" gives "/data/img/a.png".
            return "${baseFile.rootPath}${baseFile.folder}/${baseFile.name}"
        }

        return null
    }




    companion object {
        val instance: BaseFileUtil by lazy { Holder.INSTANCE }
    }
    /**
     * Holder keeps the single instance that the lazy companion property hands out.
     */
    private object Holder { val INSTANCE = BaseFileUtil() }
}
