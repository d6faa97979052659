/*
 * Caches availability status codes per minimum version in a SparseIntArray, with -1 meaning
 * unknown. resolveStatus returns 0 for clients that need no check, reuses a cached code, or infers
 * 0 from a higher version already cached as 0. Otherwise it asks the AvailabilityChecker.
 * clearCache forces fresh checks.
 */
package app.auth;

import android.content.Context;
import android.util.SparseIntArray;

import app.api.Api;
import app.common.AvailabilityChecker;

public final class StatusCache {
	private final SparseIntArray cache = new SparseIntArray();
	private AvailabilityChecker availabilityChecker;
	
	public StatusCache(AvailabilityChecker availabilityChecker) {
		Preconditions.checkNotNull(availabilityChecker);
		this.availabilityChecker = availabilityChecker;
	}
	
	public final int getCachedStatus(Context context, int version) {
		return cache.get(version, -1);
	}
	
	public final int resolveStatus(Context context, Api.Client client) {
		Preconditions.checkNotNull(context);
		Preconditions.checkNotNull(client);
		if (!client.requiresAvailabilityCheck()) {
			return 0;
		} else {
			int version = client.getMinVersion();
			int cached = getCachedStatus(context, version);
			
			int status;
			// Example: with {12: 0} cached, a request for 10 finds 12 > 10 with status 0, stores 0
			// under 10 and skips the checker. With {12: 2} cached, the checker is called.
			if (cached == -1) {
				status = -1;
				
				// a newer version already known to be available covers this one
				for(int i = 0; i < cache.size(); ++i) {
					int key = cache.keyAt(i);
					if (key > version && cache.get(key) == 0) {
						status = 0;
						break;
					}
				}

				int newStatus = status == -1 ? availabilityChecker.getAvailabilityStatus(context, version) : status;
				// A checker result of -1 is stored too, but it reads back as unknown, so the next
				// call checks again.
				cache.put(version, newStatus);
				status = newStatus;
			} else {
				status = cached;
			}
			
			return status;
		}
	}
	
	public final void clearCache(){
		cache.clear();
	}
}
