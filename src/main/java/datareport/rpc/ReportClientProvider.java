/*
 * Returns null for a null context; otherwise hands context and userId to ReportClientFactory and
 * returns its client.
 */
package datareport.rpc;

import android.content.Context;

import datareport.rpc.client.ReportClient;
import datareport.rpc.client.ReportClientFactory;

public final class ReportClientProvider {
	public static ReportClient createClient(Context context, String userId){
		if(context == null){
			return null;
		}
		return ReportClientFactory.getClient(context, userId);
	}
}
