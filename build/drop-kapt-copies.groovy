// Runs in generate-resources, after kapt and before kotlinc/javac: the first commit holds generated
// *_Factory.java and *_MembersInjector.java; those committed copies are the ones that are built, so kapt's
// own copy of any class that the sources already hold is deleted here, and the committed copies (kept out of kapt's
// sources by build/android.groovy) join the compile.
def sources = new File(project.build.directory, 'sources-committed')
def kapt = new File(project.build.directory, 'generated-sources/kapt/compile')
int dropped = 0
if (kapt.directory) kapt.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = kapt.toPath().relativize(f.toPath()).toString()
    if (new File(sources, rel).file) { f.delete(); dropped++ }
}
log.info("kapt: ${dropped} generated files dropped in favour of the committed copies")
if (sources.directory) project.addCompileSourceRoot(sources.path)
