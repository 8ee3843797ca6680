/*
 * Adds a mutable status flag to the fields inherited from BaseResponse.
 */
package com.privovia.distrack.network.response.distrack.guardar_file

import com.privovia.distrack.network.response.BaseResponse

class GuardarFileResponse(
    var status: Boolean
) : BaseResponse()
