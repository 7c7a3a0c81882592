package fenberen.bss.enetworkmanagementsystem.modules.action;

import com.veraxsystems.eNetworkManagementSystem.core.service.ModuleService;

import org.apache.log4j.Logger;

public class NeraEvolutionActions {

	private static final Logger logger = Logger
			.getLogger(NeraEvolutionActions.class);
	private ModuleService moduleService;

	/**
	 * Instantiates a new NeraEvolutionActions instance.
	 * 
	 * @param moduleService
	 *            module service
	 */
	public NeraEvolutionActions(ModuleService moduleService) {
		this.moduleService = moduleService;
	}

	/**
	 * Returns the URL of the web management interface.
	 * 
	 * @param url
	 *            the URL of the management interface
	 * @param address
	 *            the address of the device
	 * @return String: the http URL of the management interface for the resource
	 */
	public String openWebConsole(String url, String address){
		String result = "";
		try {
			
			// A null url becomes the RuntimeException below. Any other url, even an empty one, is
			// returned unchanged, and address is never read.
			if (url == null)
				throw new Exception("URL is null");
			
			// TODO: implement any protocol, to retrieve web management interface URL from
			// Device via WebServices or the other way.
			result = url;
			
			
		} catch (Throwable t) {
			// Callers only get the generic message; the original failure's message is logged at
			// debug level.
			logger.debug(t.getMessage());
			throw new RuntimeException(
					"Cannot obtain Web Management Interface address.");
		}
		return result;
	}

}
