/*
 * Request body with no fields; the request itself carries its whole meaning.
 */
package com.nb350.nbybimclient.body;

import com.nb350.imclient.bean.body.BaseBody;

public class LiveOpenReqBody extends BaseBody {
}
