package io.pelbenor.dataScience.dl4j;

import io.pelbenor.preprocess.SecurityTokenContainer;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;

import org.deeplearning4j.datasets.iterator.loader.DataSetLoaderIterator;
import org.nd4j.common.loader.LocalFileSourceFactory;
import org.nd4j.linalg.dataset.api.iterator.DataSetIterator;

/**
 * Makes DL4J iterators over stored data sets.
 */
@ApplicationScoped
public class AIPlatformDataSetIteratorFactory {
    private AIPlatformDataSetLoader aiPlatformDataSetLoader;

    private SecurityTokenContainer securityTokenContainer;

    public AIPlatformDataSetLoader getAiPlatformDataSetLoader() {
        return aiPlatformDataSetLoader;
    }

    public void setAiPlatformDataSetLoader(AIPlatformDataSetLoader aiPlatformDataSetLoader) {
        this.aiPlatformDataSetLoader = aiPlatformDataSetLoader;
    }

    public SecurityTokenContainer getSecurityTokenContainer() {
        return securityTokenContainer;
    }

    public void setSecurityTokenContainer(SecurityTokenContainer securityTokenContainer) {
        this.securityTokenContainer = securityTokenContainer;
    }

    /**
     * An iterator giving one DataSet per id, in order, through a loader that carries the caller's
     * security token, so the caller's data sets are read even when DL4J loads them on another
     * thread. The ids are the sources' paths (no file is opened).
     */
    public DataSetIterator getInstance(long[] ids) {
        List<String> paths = new ArrayList<>();
        for (long id : ids) {
            paths.add(String.valueOf(id));
        }
        AIPlatformDataSetLoader loader = new AIPlatformDataSetLoader(aiPlatformDataSetLoader.getMongoDBJsonStore(),
                securityTokenContainer, securityTokenContainer.getSecurityToken());
        return new DataSetLoaderIterator(paths, loader, new LocalFileSourceFactory());
    }
}
