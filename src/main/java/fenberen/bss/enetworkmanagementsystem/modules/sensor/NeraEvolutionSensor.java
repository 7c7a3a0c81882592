/*
 * Sensor that needs no credentials and takes one "query" parameter, which it describes in
 * getDefinition and checks in validateParam. probe records the device it was given and returns a
 * time in milliseconds that is never below 1. The core reference is only stored by its setter and
 * returned by its getter.
 */
package fenberen.bss.enetworkmanagementsystem.modules.sensor;

import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectParameterDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.exception.TimeoutException;
import com.veraxsystems.eNetworkManagementSystem.core.exception.VxGeneralException;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.module.CoreReferenceRequired;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.probing.SelfDescribing;
import com.veraxsystems.eNetworkManagementSystem.probing.sensor.SensorProbingModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;

public class NeraEvolutionSensor implements SensorProbingModule, CoreReferenceRequired, SelfDescribing {

    private static final String sensorName = "NeraEvolution Sensor";

    private static final Logger logger = Logger.getLogger(NeraEvolutionSensor.class);

    private static final long serialVersionUID = 1L;

    /**
     * A reference to the core in core modules
     */
    private ICoreModule coreReference = null;

    /**
     * Sensor name.
     *
     * @return Sensor name.
     */
    public static String getName() {
        return sensorName;
    }


    /**
     * Probing credential type = no credential
     *
     * @return no credential type.
     */
    public CredentialType getCredentialType() {
        return CredentialType.NO_CREDENTIAL;
    }

    /**
     * Sets core module's reference.
     *
     * @param coreReference
     *          reference to core.
     */
    public void setCoreReference(ICoreModule coreReference) {
        this.coreReference = coreReference;
    }

    /**
     * It returns core module's reference value.
     *
     * @return coreReference.
     *          reference to core.
     */
    public ICoreModule getCoreReference() {
        return coreReference;
    }


    /**
     * Device of the last probe.
     */
    private DeviceDTO device;

    /**
     * Returns the probing time in milliseconds (at least 1).
     *
     * @param params
     *            probing parameters, including "query"
     * @return elapsed probing time.
     */
    public Float probe(DeviceDTO device, Long managedObjectId, Map<String, Object> params, Integer timeout, boolean discoveryLaunch, boolean acquireSingleSample) throws TimeoutException {
        // Set on every call before anything can fail, so the field holds the device of the latest
        // probe even when that call throws.
        this.device = device;
        long start = 0;
        long timeElapsed = 0;
        boolean timeoutException = false;
        try {
            // A missing key gives null here; a value that is not a String throws
            // ClassCastException, which the catch below wraps.
            String query = (String) params.get("query");
            logger.info("NeraEvolution sensor started");
            start = System.currentTimeMillis();
            timeElapsed = System.currentTimeMillis() - start;
            logger.info("NeraEvolution sensor finished");
        } catch (Throwable t) {
            // Any throwable from the block lands here. With the flag false it becomes a
            // VxGeneralException built from the throwable's message and its cause, not the
            // throwable itself; with the flag true a TimeoutException naming the timeout is thrown
            // instead.
            if(!timeoutException) {
                throw new VxGeneralException(t.getMessage(), t.getCause());
            } else {
                throw new TimeoutException("NeraEvolution does not respond in " + timeout + "ms.");
            }
        }

        // Raising zero to one keeps the result at least 1 ms: an elapsed 0 returns 1.0f, while 7
        // stays 7.0f.
        if(timeElapsed == 0) timeElapsed = 1;
        return (float) timeElapsed;
    }

    public Map<String, Object> getParams(Long managedObjectId,
                                         Map<String, Object> queryContext) {
        // The query context supplies no parameters, so callers get null rather than an empty map.
        return null;
    }

    public ProbingObjectDefinitionDTO getDefinition(String lang,
                                                    Long managedObjectId, String address, boolean populateParameters) {
        ProbingObjectDefinitionDTO result = new ProbingObjectDefinitionDTO();

        result.setCredentialType(getCredentialType());
        result.setName(getName());
        result.setType(getName());

        // With populateParameters false the definition has no parameter collection at all; with it
        // true it lists one String parameter named query.
        if (populateParameters) {
            Collection<ProbingObjectParameterDefinitionDTO> params = new ArrayList<>();
            params.add(new ProbingObjectParameterDefinitionDTO("query", "String", "", false));

            result.setParameters(params);
        }

        return result;
    }

    public String validateParam(String paramName, Object paramValue) {
        String result = "";
        // An empty result means the value passed. For query, a null value or a value whose text is
        // empty returns the name itself, so ("query", "") gives "query". Any other name returns
        // its hash code as decimal text, which is never empty.
        if (paramName.compareTo("query") == 0) {
            if (paramValue == null || paramValue.toString().length() == 0) {
                result = paramName;
            }
        } else {
            result = String.valueOf(paramName.hashCode());
        }

        return result;
    }

}
